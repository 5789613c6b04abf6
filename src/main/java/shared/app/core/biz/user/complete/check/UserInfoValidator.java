package shared.app.core.biz.user.complete.check;

import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister;

import app.util3.FileUtils;
import app.util3.StringUtils;
import toast.ToastUtils;

/**
 * The steps of the old three-step registration (CompleteUserInfoActivity): each check holds the fields its step asks
 * for to what the built registration requires of them (RegisterBasicInfoViewModel, RegisterMoreInfoViewModel), and
 * tells the user when one is missing.
 */
public class UserInfoValidator {

    /** Nickname, gender and birthday. */
    public static boolean checkStep1(UserInfoForRegister info) {
        return filledIn(StringUtils.isAllNotEmpty(info.getNickName(), info.getGender(), info.getBirthday()));
    }

    /** An avatar picture that is on the device. */
    public static boolean checkStep2(UserInfoForRegister info) {
        if (!filledIn(StringUtils.isNotEmpty(info.getAvatar()))) {
            return false;
        }
        if (!FileUtils.checkFileExists(info.getAvatar())) {
            ToastUtils.show("头像出现了点问题，试试换个头像吧~");
            return false;
        }
        return true;
    }

    /** Height and education; then job and income for a man, weight and hometown for a woman (the fields step 3 shows). */
    public static boolean checkStep3(UserInfoForRegister info) {
        boolean filled = info.getHeight() != 0 && StringUtils.isNotEmpty(info.getEducation());
        if ("M".equals(info.getGender())) {
            filled = filled && StringUtils.isAllNotEmpty(info.getJob(), info.getIncome());
        } else {
            filled = filled && info.getWeight() != 0 && StringUtils.isNotEmpty(info.getHometown());
        }
        return filledIn(filled);
    }

    private static boolean filledIn(boolean filled) {
        if (!filled) {
            ToastUtils.show("请完善个人资料");
        }
        return filled;
    }
}
