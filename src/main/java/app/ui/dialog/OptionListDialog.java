/*
 * A confirm-style dialog, titled "操作", that lists options and reports which position was tapped.
 * Constructors take a string-array resource, an array or a list, and all of them lead into the
 * List constructor. That one wraps the items in the inner adapter after the base constructor has
 * inflated the list layout and registered the dialog as item-click listener. The adapter draws
 * each item's text, an optional icon for DialogListItem entries, and an indicator on the row whose
 * position equals selectedIndex. A click notifies the OnItemSelectedListener and then closes the
 * dialog, unless selectedAfterShow is set.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.momo.android.view.dialog.DialogListItem;

import app.res.ids.ResId;
import app.res.ids.ResIdQuad;
import app.core.ui.kit.adapter.BaseArrayAdapter;
import common.widget.dialog.ConfirmDialog;

import java.util.Arrays;
import java.util.List;

public class OptionListDialog extends ConfirmDialog implements AdapterView.OnItemClickListener {
    /**
     * When true, a click only notifies the listener and the dialog stays open.
     */
    public boolean selectedAfterShow;
    /**
     * Zero keeps the layout's text colour; any other value is treated as a colour resource id and
     * resolved on every row bind.
     */
    public int itemTextColor = 0;
    public List<DialogListItem> listBean;
    public ListView listView = null;
    public OnItemSelectedListener onItemSelectedListener = null;
    /**
     * -1 matches no position, since list positions start at 0, so no indicator is shown.
     */
    public int selectedIndex = -1;

    public class OptionAdapter extends BaseArrayAdapter {
        public OptionAdapter(Context context, List<?> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object bean = getItem(position);
            View view = convertView;
            // Rows are recycled, so every later branch sets the icon and indicator visibility
            // explicitly; otherwise a reused row could keep the state of the item it showed
            // before.
            if (view == null) {
                view = this.inflater.inflate(ResIdQuad.idFourth, null);
            }
            TextView textView = (TextView) view.findViewById(ResId.text);
            ImageView imageView = (ImageView) view.findViewById(ResId.icon);
            if (OptionListDialog.this.itemTextColor != 0) {
                textView.setTextColor(this.context.getResources().getColor(OptionListDialog.this.itemTextColor));
            }
            // CharSequence items are set as they are, which keeps any styling spans; other objects
            // fall back to toString().
            if (getItem(position) instanceof CharSequence) {
                textView.setText((CharSequence) getItem(position));
            } else {
                textView.setText(getItem(position).toString());
            }
            // For a DialogListItem, getContent() overwrites the text set above, and an icon id of
            // -1 means the icon is hidden.
            if (bean instanceof DialogListItem) {
                DialogListItem dialogListItem = (DialogListItem) bean;
                if (dialogListItem.getIconRes() != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    // The bitmap is decoded from the resource again on every bind of the row.
                    imageView.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), dialogListItem.getIconRes()));
                } else {
                    imageView.setVisibility(View.GONE);
                }
                textView.setText(dialogListItem.getContent());
            } else {
                imageView.setVisibility(View.GONE);
            }
            // The comparison is made at bind time, so a changed selectedIndex shows only once rows
            // are drawn again; nothing in this class asks the list to redraw.
            if (OptionListDialog.this.selectedIndex == position) {
                View indicator = view.findViewById(ResId.indicator);
                indicator.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(indicator, View.VISIBLE);
            } else {
                View indicator = view.findViewById(ResId.indicator);
                indicator.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(indicator, View.GONE);
            }
            return view;
        }
    }

    public OptionListDialog(Context context) {
        super(context);
        setTitle("操作");
        View contentView = getLayoutInflater().inflate(ResIdQuad.idThird, null);
        setContentView(contentView);
        setPadding(0, 0, -1, -1);
        this.listView = (ListView) contentView.findViewById(ResId.list);
        this.listView.setOnItemClickListener(this);
    }

    public OptionListDialog(Context activity, CharSequence[] items, int selIndex) {
        this(activity, (Object[]) items);
        // Set right after the adapter is attached and before rows are drawn, so the first display
        // already marks this row.
        this.selectedIndex = selIndex;
    }

    public OptionListDialog(Context activity, int items) {
        // getStringArray returns a String[], which goes through the Object[] constructor and
        // Arrays.asList into a fixed-size list backed by that array.
        this(activity, activity.getResources().getStringArray(items));
    }

    public OptionListDialog(Context activity, Object[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionListDialog(Context activity, List<?> list) {
        this(activity);
        setAdatper(new OptionAdapter(getContext(), list));
    }

    public OptionListDialog(Context activity, List<?> list, int selIndex) {
        this(activity, list);
        this.selectedIndex = selIndex;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (this.onItemSelectedListener != null) {
            // The listener is called before dismiss(), so it runs while the dialog is still
            // showing.
            this.onItemSelectedListener.onItemSelected(position);
        }
        if (this.selectedAfterShow) {
            return;
        }
        dismiss();
    }

    public void setAdatper(ListAdapter adapter) {
        this.listView.setAdapter(adapter);
    }

    public void setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
    }

    public void setListBean(List<DialogListItem> listBean) {
        this.listBean = listBean;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Reuses the current OptionAdapter by replacing its items. It builds a new one only when a
     * different adapter was set through setAdatper, or none at all.
     */
    public void setOptions(List<?> list) {
        ListAdapter adapter = this.listView.getAdapter();
        if (adapter instanceof OptionAdapter) {
            ((OptionAdapter) adapter).replace(list);
        } else {
            setAdatper(new OptionAdapter(getContext(), list));
        }
    }

    public void setSelectedAfterShow(boolean selectedAfterShow) {
        this.selectedAfterShow = selectedAfterShow;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
