package com.evtatro.sdk.payment.utils;

import com.evtatro.sdk.payment.vo.ViPConfigVO;

import java.util.List;
import java.util.Random;

/**
 * Texts of the purchase screen's rolling notice.
 */
public class UserIDUtils {

    private static final Random RANDOM = new Random();

    /**
     * One notice line: a masked user ID and one of the config's tiers, picked at random, e.g.
     * "用户 138****0426 刚刚开通了 年度会员". Empty when the config has no tiers.
     */
    public static String getViPNoticeV2(ViPConfigVO viPConfigVO) {
        List<ViPConfigVO.ViPItem> vips = viPConfigVO == null ? null : viPConfigVO.getVips();
        if (vips == null || vips.isEmpty()) {
            return "";
        }
        ViPConfigVO.ViPItem item = vips.get(RANDOM.nextInt(vips.size()));
        // Example: nextInt(60) returning 8 gives "138". The prefix therefore runs from 130 to 189,
        // followed by four zero-padded random digits.
        String userID = "1" + (30 + RANDOM.nextInt(60)) + "****" + String.format("%04d", RANDOM.nextInt(10000));
        return "用户 " + userID + " 刚刚开通了 " + item.getName();
    }
}
