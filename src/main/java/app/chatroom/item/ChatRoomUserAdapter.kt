/*
 * Base row for chat room user lists, which subclasses specialise with their own ViewBinding and
 * holder types. When a UserViewHolder is built, it finds the common views by id. It also
 * reflectively binds the subclass's binding class and binds the shared user-info layout onto that
 * binding's root. bindData then fills the avatar, nickname and either the first voice tag or the
 * gender icon from the nullable user.
 */
package app.chatroom.item

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import com.pelrotia.moremo.databinding.LayoutChatroomUserInfoBinding

import app.util3.StringUtils
import app.util3.ResourceUtils
import app.main.common.util.image.loadCircle

import app.session.util.CollectionUtils
import app.base.mvp.util.TargetTypeResolver

import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder

abstract class ChatRoomUserAdapter<HVB : ViewBinding, VH : ChatRoomUserAdapter.UserViewHolder<HVB>>(
    var user: ChatRoomListUserInfo?
) : BaseItem<VH>() {
    open class UserViewHolder<VB : ViewBinding>(view: View) : BaseViewHolder(view) {

        var mBinding: VB? = null
        /**
         * Every view lookup is nullable, so a layout that lacks an id simply skips the steps that
         * use it.
         */
        var avatarIv: ImageView? = view.findViewById(R.id.iv_avatar)
        var genderIv: ImageView? = view.findViewById(R.id.iv_gender)
        var nickNameTv: TextView? = view.findViewById(R.id.tv_nickname)
        var hintTv: TextView? = view.findViewById(R.id.tv_info)
        var tagTv: TextView? = view.findViewById(R.id.tv_tag)

        var userInfoBinding: LayoutChatroomUserInfoBinding? = null

        init {
            // Creates the subclass's ViewBinding through its static bind(View) method
            val cls = TargetTypeResolver.getTargetTFromObj(
                this,
                UserViewHolder::class.java,
                ViewBinding::class.java
            )
            if (cls != null) {
                for (method in cls.methods) {
                    // Only the first public method named "bind" with one parameter is used. If the
                    // type resolver returns null or no such method exists, mBinding and
                    // userInfoBinding both stay null.
                    if (method.name == "bind" && method.parameterTypes.size == 1) {
                        // Passing the class as the receiver works only because bind is static, and
                        // reflection ignores the receiver for static methods.
                        mBinding = method.invoke(cls, view) as VB
                        mBinding?.root?.let {
                            userInfoBinding = LayoutChatroomUserInfoBinding.bind(it)
                        }
                        break
                    }
                }
            }
        }

    }

    override fun bindData(holder: VH) {
        holder.avatarIv?.loadCircle(user?.userInfo?.avatarUrl)
        holder.nickNameTv?.text = ResourceUtils.checkValue(user?.userInfo?.nickName)

        // The tag and gender logic runs only when tagTv exists. A layout without tv_tag therefore
        // never updates the gender icon either.
        holder.tagTv?.run {
            // The tag and the gender icon are mutually exclusive. A non-empty tag list shows only
            // the tag, and otherwise only the gender icon may show.
            if (!CollectionUtils.isEmpty(user?.userInfo?.voiceTagList)) {
                user?.userInfo?.voiceTagList?.get(0)?.run {
                    holder.tagTv?.text = ResourceUtils.checkValue(content)

                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other views that share the background. bgColor must be a format
                    // Color.parseColor accepts, such as "#FF8800", or it throws.
                    if (!StringUtils.isEmpty(bgColor)) {
                        (holder.tagTv?.background?.mutate())?.setColorFilter(
                            Color.parseColor(bgColor),
                            PorterDuff.Mode.SRC_IN
                        )
                    }

                    // The same parse rule applies here; an empty or null textColor keeps the
                    // layout's text colour.
                    if (!StringUtils.isEmpty(textColor)) {
                        holder.tagTv?.setTextColor(Color.parseColor(textColor))
                    }
                }

                holder.genderIv?.visibility = View.GONE
                visibility = View.VISIBLE
            } else {
                val isMale = user?.userInfo?.isMale
                // A null isMale, or a null user, hides the icon instead of showing a default.
                when (isMale) {
                    true -> {
                        holder.genderIv?.setImageResource(R.mipmap.ic_chatroom_gender_m)
                        holder.genderIv?.visibility = View.VISIBLE
                    }
                    false -> {
                        holder.genderIv?.setImageResource(R.mipmap.ic_chatroom_gender_f)
                        holder.genderIv?.visibility = View.VISIBLE
                    }
                    else -> holder.genderIv?.visibility = View.GONE
                }
                visibility = View.GONE
            }
        }
    }
}
