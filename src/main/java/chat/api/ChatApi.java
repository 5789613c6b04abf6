package chat.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.chat.entity.AtHistoryEntity;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity;
import com.pelrotia.moremo.biz.chat.entity.IntimatesCountEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import chat.intimate.IntimateListResp;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ChatApi {
    /**
     * 加入黑名单
     */
    @o_2("v1/relation/black/add")
    @e_2
    i_2<ApiResponseNonDataWareEntity> addUserToBlack(
            @c_2("t_uid") String remote
    );


    @o_2("v1/relation/black/remove")
    @e_2
    i_2<ApiResponseNonDataWareEntity> removeUserToBlack(
            @c_2("t_uid") String remote
    );


    /**
     * 获取IMToken
     */
    @o_2("im/token")
    @e_2
    i_2<ApiResponseEntity<IMChatTokenEntity>> getIMChatToken(
            @c_2("uid") String appUid
    );


    /**
     * 获取群语音房文案
     */
    @o_2("/group/getVoiceRoomText")
    @e_2
    i_2<ApiResponseEntity<String>> groupOfChatRoomInfo(
            @c_2("gid") String gid
    );

    /**
     * 群组踢人
     */
    @o_2("group/member/kick")
    @e_2
    i_2<ApiResponseNonDataWareEntity> kickOffFromGroup(@c_2("gid") String gid, @c_2("remoteUid") String remoteUid);

    /**
     * IM 拉取at历史
     */
    @o_2("/group/remindMeList")
    @e_2
    i_2<ApiResponseEntity<PageEntity<AtHistoryEntity>>> loadMentionHistory(@c_2("index") int index, @c_2("count") int count, @c_2("gid") String gid);

    /**
     * 文件上传
     */
    @l_2
    @o_2("upload")
    i_2<ApiResponseEntity<ChatUploadResourceData>> uploadFileToCDN(@q_2 MultipartBody.Part part, @q_2("fileType") RequestBody type);

    /**
     * 语音信撩拨
     */
    @l_2
    @o_2("feed/daily/preprocess")
    i_2<ApiResponseEntity<ChatUploadResourceData>> strikeUPWithAudio(@q_2 MultipartBody.Part part, @q_2("to") RequestBody toUid);

    /**
     * 批量拉取用户状态信息
     */
    @o_2("user/batchQueryStatus")
    @e_2
    i_2<ApiResponseEntity<Map<String, UserEntity>>> batchRefreshUserStatus(@c_2("uidList") String uidList);

    /**
     * 查询亲密信息
     */
    @o_2("guard/top/info")
    i_2<ApiResponseEntity<IntimatesCountEntity>> getIntimateCountInfo();

    /**
     * 分页查询亲密列表
     */
    @o_2("guard/top/list")
    @e_2
    i_2<ApiResponseEntity<IntimateListResp>> intimateList(@c_2("index") int index, @c_2("size") int size);

    /**
     * 视频主页播放视频上报
     */
    @o_2("/chat/media/invite/card/fromSys")
    @e_2
    i_2<ApiResponseNonDataWareEntity> onProfileVideoPlayed(@c_2("remoteUid") String remoteUid, @c_2("duration") long time);

    /**
     * 发送在线信号
     */
    @o_2("/feed/fake/leftover")
    i_2<ApiResponseNonDataWareEntity> sendOnlineSignal();

    /**
     * 上报会话恢复
     */
    @o_2("common/tab/msg")
    @e_2
    i_2<ApiResponseNonDataWareEntity> reportSessionResume(@d_2 Map<String, String> params);

    @o_2("/guard/sendFreeFake")
    @e_2
    i_2<ApiResponseNonDataWareEntity> sayhiToRemote(@c_2("remoteUid") String remoteUid);
}
