/*
 * Maps data-binding layout resources to their generated binding classes. A layout resource id is
 * first turned into a local number from 1 to 15 through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag
 * string is then checked against the expected "layout/<name>_0" form before the matching binding
 * class is built. InnerLayoutIdLookup gives the reverse path, from tag string to resource id, and
 * InnerBrLookup turns binding variable ids back into names. collectDependencies lists two further
 * mappers for the framework to load alongside this one.
 */
package com.pelrotia.moremo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.databinding.ActivityAtListBindingImpl;
import com.pelrotia.moremo.databinding.ActivityChatRoomBindingImpl;
import com.pelrotia.moremo.databinding.ActivityChatVideoOrderInfoBindingImpl;
import com.pelrotia.moremo.databinding.ActivityFamilyCreateCheckBindingImpl;
import com.pelrotia.moremo.databinding.ActivityFamilyEditBindingImpl;
import com.pelrotia.moremo.databinding.ActivityFamilyInfoBindingImpl;
import com.pelrotia.moremo.databinding.ActivityLocationSelectBindingImpl;
import com.pelrotia.moremo.databinding.ActivityLoginOrRegisterBindingImpl;
import com.pelrotia.moremo.databinding.ActivityRegisterBasicInfoBindingImpl;
import com.pelrotia.moremo.databinding.ActivityRegisterMoreInfoBindingImpl;
import com.pelrotia.moremo.databinding.ActivitySessionPickerBindingImpl;
import com.pelrotia.moremo.databinding.ActivityVideoChatBindingImpl;
import com.pelrotia.moremo.databinding.ActivityVideoTestBindingImpl;
import com.pelrotia.moremo.databinding.FragmentVideoFeedHomeBindingImpl;
import com.pelrotia.moremo.databinding.ItemVideoFeedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means "not a layout of this mapper". Adding a layout needs four things that
   * agree with each other: a fresh number here, a put in the static block below, a switch case in
   * getDataBinder, and an InnerLayoutIdLookup entry with the same tag string.
   */
  private static final int LAYOUT_ACTIVITYATLIST = 1;

  private static final int LAYOUT_ACTIVITYCHATROOM = 2;

  private static final int LAYOUT_ACTIVITYCHATVIDEOORDERINFO = 3;

  private static final int LAYOUT_ACTIVITYFAMILYCREATECHECK = 4;

  private static final int LAYOUT_ACTIVITYFAMILYEDIT = 5;

  private static final int LAYOUT_ACTIVITYFAMILYINFO = 6;

  private static final int LAYOUT_ACTIVITYLOCATIONSELECT = 7;

  private static final int LAYOUT_ACTIVITYLOGINORREGISTER = 8;

  private static final int LAYOUT_ACTIVITYREGISTERBASICINFO = 9;

  private static final int LAYOUT_ACTIVITYREGISTERMOREINFO = 10;

  private static final int LAYOUT_ACTIVITYSESSIONPICKER = 11;

  private static final int LAYOUT_ACTIVITYVIDEOCHAT = 12;

  private static final int LAYOUT_ACTIVITYVIDEOTEST = 13;

  private static final int LAYOUT_FRAGMENTVIDEOFEEDHOME = 14;

  private static final int LAYOUT_ITEMVIDEOFEED = 15;

  /**
   * Translates R.layout ids into the local constants above, which the switch in getDataBinder
   * cases on. It is sized for the 15 entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_at_list, LAYOUT_ACTIVITYATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room, LAYOUT_ACTIVITYCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_video_order_info, LAYOUT_ACTIVITYCHATVIDEOORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_create_check, LAYOUT_ACTIVITYFAMILYCREATECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_edit, LAYOUT_ACTIVITYFAMILYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_info, LAYOUT_ACTIVITYFAMILYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_select, LAYOUT_ACTIVITYLOCATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_or_register, LAYOUT_ACTIVITYLOGINORREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_basic_info, LAYOUT_ACTIVITYREGISTERBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_more_info, LAYOUT_ACTIVITYREGISTERMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_session_picker, LAYOUT_ACTIVITYSESSIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_chat, LAYOUT_ACTIVITYVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_test, LAYOUT_ACTIVITYVIDEOTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_feed_home, LAYOUT_FRAGMENTVIDEOFEEDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_feed, LAYOUT_ITEMVIDEOFEED);
  }

  /**
   * Returns null for any layout id missing from the lookup. It throws RuntimeException when the
   * root view has no tag, and IllegalArgumentException when the tag is not the exact string for
   * that layout. For example, R.layout.activity_chat_room maps to 2, and a view tagged
   * "layout/activity_chat_room_0" yields an ActivityChatRoomBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose view has no tag fails here
      // rather than inside a case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYATLIST: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the exception below.
          if ("layout/activity_at_list_0".equals(tag)) {
            return new ActivityAtListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_at_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATROOM: {
          if ("layout/activity_chat_room_0".equals(tag)) {
            return new ActivityChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATVIDEOORDERINFO: {
          if ("layout/activity_chat_video_order_info_0".equals(tag)) {
            return new ActivityChatVideoOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_video_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYCREATECHECK: {
          if ("layout/activity_family_create_check_0".equals(tag)) {
            return new ActivityFamilyCreateCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_create_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYEDIT: {
          if ("layout/activity_family_edit_0".equals(tag)) {
            return new ActivityFamilyEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYINFO: {
          if ("layout/activity_family_info_0".equals(tag)) {
            return new ActivityFamilyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSELECT: {
          if ("layout/activity_location_select_0".equals(tag)) {
            return new ActivityLocationSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINORREGISTER: {
          if ("layout/activity_login_or_register_0".equals(tag)) {
            return new ActivityLoginOrRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_or_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERBASICINFO: {
          if ("layout/activity_register_basic_info_0".equals(tag)) {
            return new ActivityRegisterBasicInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_basic_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERMOREINFO: {
          if ("layout/activity_register_more_info_0".equals(tag)) {
            return new ActivityRegisterMoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_more_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSESSIONPICKER: {
          if ("layout/activity_session_picker_0".equals(tag)) {
            return new ActivitySessionPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_session_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCHAT: {
          if ("layout/activity_video_chat_0".equals(tag)) {
            return new ActivityVideoChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTEST: {
          if ("layout/activity_video_test_0".equals(tag)) {
            return new ActivityVideoTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOFEEDHOME: {
          if ("layout/fragment_video_feed_home_0".equals(tag)) {
            return new FragmentVideoFeedHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_feed_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOFEED: {
          if ("layout/item_video_feed_0".equals(tag)) {
            return new ItemVideoFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_feed is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know, because every case either returns or
    // throws.
    return null;
  }

  /**
   * Variant for bindings built from several root views. A null or empty array gives null, and only
   * the tag of views[0] is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes this method returns null for every
      // layout id.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. Null tags and unknown tags both give 0.
   * For example, "layout/item_video_feed_0" gives R.layout.item_video_feed, while
   * "layout/item_video_feed_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing happens only after the null check, so a missing key cannot throw here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id. 0 gives "_all" and 1 gives "viewModel"; any other
   * id gives null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding the base adapters mapper and the generated mapper of
   * the lib package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelrotia.moremo.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table behind convertBrIdToString, filled once when the class is first loaded.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Reverse table of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Each key must match the
   * literal checked in getDataBinder, or getLayoutId and getDataBinder will disagree about a
   * layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_at_list_0", R.layout.activity_at_list);
      sKeys.put("layout/activity_chat_room_0", R.layout.activity_chat_room);
      sKeys.put("layout/activity_chat_video_order_info_0", R.layout.activity_chat_video_order_info);
      sKeys.put("layout/activity_family_create_check_0", R.layout.activity_family_create_check);
      sKeys.put("layout/activity_family_edit_0", R.layout.activity_family_edit);
      sKeys.put("layout/activity_family_info_0", R.layout.activity_family_info);
      sKeys.put("layout/activity_location_select_0", R.layout.activity_location_select);
      sKeys.put("layout/activity_login_or_register_0", R.layout.activity_login_or_register);
      sKeys.put("layout/activity_register_basic_info_0", R.layout.activity_register_basic_info);
      sKeys.put("layout/activity_register_more_info_0", R.layout.activity_register_more_info);
      sKeys.put("layout/activity_session_picker_0", R.layout.activity_session_picker);
      sKeys.put("layout/activity_video_chat_0", R.layout.activity_video_chat);
      sKeys.put("layout/activity_video_test_0", R.layout.activity_video_test);
      sKeys.put("layout/fragment_video_feed_home_0", R.layout.fragment_video_feed_home);
      sKeys.put("layout/item_video_feed_0", R.layout.item_video_feed);
    }
  }
}
