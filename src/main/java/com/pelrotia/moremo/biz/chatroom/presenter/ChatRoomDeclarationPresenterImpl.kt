/*
 * Presenter that reads and edits a room's declaration text for the room held in roomId. Both
 * operations return early, with no request and no view callback, while roomId is null or empty.
 * Each request goes through ChatRoomModel and is subscribed with an ApiObserver tied to the view.
 * On success, the view is called back only if it is still valid.
 */
package com.pelrotia.moremo.biz.chatroom.presenter

import app.util3.ResourceUtils
import app.util3.StringUtils
import app.base.mvp.loading.ApiObserver
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.pelrotia.moremo.biz.chatroom.contract.ChatRoomDeclarationMVPContract
import com.pelrotia.moremo.biz.chatroom.model.ChatRoomModel

class ChatRoomDeclarationPresenterImpl :
    ChatRoomDeclarationMVPContract.ChatRoomTricksPresenter<ChatRoomModel>() {
    /**
     * Must be set before either method is called, otherwise both return silently.
     */
    var roomId: String? = null

    /**
     * 编辑房间秘籍
     */
    override fun editRoomTricks(content: String?) {
        if (StringUtils.isEmpty(roomId))
            return
        // The isEmpty check above has already ruled out null, so this assertion cannot throw here.
        val safeRoomId = roomId!!
        val safeContent = ResourceUtils.checkValue(content)
        subscribe(
            mRepository.editRoomDeclaration(safeRoomId, safeContent),
            object : ApiObserver<ApiResponseNonDataWareEntity>(mView) {
            override fun onSuccess(t: ApiResponseNonDataWareEntity?) {
                if (isViewValid){
                    mView.onEditSuccess()
                }
            }
        })
    }

    /**
     * 获取房间秘籍
     */
    override fun getRoomTricks() {
        if (StringUtils.isEmpty(roomId))
            return
        val safeRoomId = roomId!!
        subscribe(
            mRepository.getRoomDeclaration(safeRoomId),
            object : ApiObserver<ApiResponseEntity<String>>(mView) {
                override fun onSuccess(stringApiResponseEntity: ApiResponseEntity<String>?) {
                    if (isViewValid){
                        // data may be null, either because the response had no payload or because
                        // the response itself was null. The view receives that null.
                        mView.onRoomTricks(stringApiResponseEntity?.data)
                    }
                }
            })
    }
}
