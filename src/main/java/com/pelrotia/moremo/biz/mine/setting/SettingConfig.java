/*
 * Holds settings-screen constants: the numeric ids that server switch entries are matched against,
 * and the legal-page addresses used by the About screen. Interface fields are implicitly public
 * static final, so each URL is built by LegalStatementUrl only once, when the interface is first
 * initialized.
 */
package com.pelrotia.moremo.biz.mine.setting;

import app.legal.LegalStatementUrl;

public interface SettingConfig {

    /**
     * 设置开关类型
     */
    enum SettingSwitch {
        /** 通知设置 */
        PUSH(1),
        /** 声音设置 */
        AUTO_PLAY_VOICE(2),
        /** 个性化推荐 */
        PERSONAL_RECOMMEND(3),
        /** 同乡开关 */
        SAME_HOMETOWN(4),
        /** 视频通话开关 */
        VIDEO_CHAT(5),
        ;

        /**
         * Compared with SwitchSettingEntity.getId(); for example, PUSH yields 1 and SAME_HOMETOWN
         * yields 4.
         */
        public int val() {
            return val;
        }

        public int val;

        SettingSwitch(int val) {
            this.val = val;
        }
    }


    /***
     * User agreement */
    String userAgreementUrl = LegalStatementUrl.buildLegalStatementUrl("user-agreement.html");

    /***
     * Privacy policy */
    String privacyPolicyUrl = LegalStatementUrl.buildLegalStatementUrl("privacy-policy.html");

    /***
     * Authentication agreement */
    String immortalAuthenticationUrl = LegalStatementUrl.buildLegalStatementUrl("immortal-authentication.html");

    /***
     * Community norms */
    String ruleUrl = LegalStatementUrl.buildLegalStatementUrl("rule.html");
}
