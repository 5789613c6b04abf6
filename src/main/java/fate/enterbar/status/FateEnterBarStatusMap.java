/*
 * Lookup from a FateRecommendEnterBar.Status ordinal to a case number: USER gives 1 and
 * IAM_ONLINE_SIGNAL gives 2. Every other status keeps the array default of 0, so a switch on this
 * value takes its default branch for them.
 */
package fate.enterbar.status;

import com.pelrotia.moremo.biz.home.fate.view.FateRecommendEnterBar;

public final class FateEnterBarStatusMap {
    // 将 FateRecommendEnterBar.Status 的序号映射为 switch 分支编号
    public static final int[] $SwitchMap$com$pelrotia$moremo$biz$home$fate$view$FateRecommendEnterBar$Status = new int[FateRecommendEnterBar.Status.values().length];

    static {
        $SwitchMap$com$pelrotia$moremo$biz$home$fate$view$FateRecommendEnterBar$Status[FateRecommendEnterBar.Status.USER.ordinal()] = 1;
        $SwitchMap$com$pelrotia$moremo$biz$home$fate$view$FateRecommendEnterBar$Status[FateRecommendEnterBar.Status.IAM_ONLINE_SIGNAL.ordinal()] = 2;
    }
}
