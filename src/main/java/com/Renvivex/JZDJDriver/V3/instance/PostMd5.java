/*
 * Produces a time-based signature string for requests from a lazily created single instance that
 * holds a fixed salt; getMd5 is its only operation.
 */
package com.Renvivex.JZDJDriver.V3.instance;

import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;

import java.util.Random;

/**
 * 请求做md5加密
 */

public class PostMd5 {
    private static volatile PostMd5 md5;
    private final String md = "SIGN_SALT_PLACEHOLDER";

    private PostMd5() {
    }

    public static PostMd5 getInstance() {
        if (md5 == null) {
            md5 = new PostMd5();
        }
        return md5;
    }

    /**
     * 签名：时间值（本地时间 + 保存的时间差）与md拼接后做两次md5，
     * 随机取4个下标（0-9），结果为：4个下标 + 时间值第8、9位 + md5串中各下标对应的字符。
     * 出错时返回空字符串。
     */
    public String getMd5() {
        String str16Positive = "";
        try {
            // parseInt throws on a time string that is not numeric or is outside the int range,
            // and the catch then returns the empty string.
            int time = Integer.parseInt(RxTool.getUnixTimeMills()) + RxSPTool.getInt(BaseApplication.getApplication().getApplicationContext(), "time_key");
            // time needs at least 10 digits, otherwise substring throws and the empty string is
            // returned.
            String substring_time = String.valueOf(time).substring(8, 10);
            String s = RxTool.encryptMD5ToString(RxTool.encryptMD5ToString(time + md));
            StringBuffer stringBuffer = new StringBuffer();
            String index = "";
            //1.取出4个随机的下标
            Random random = new Random();
            final int SIZE = 4;
            // Indexes may repeat; e.g. draws 3, 0, 7, 7 give index "3077" plus the characters at
            // positions 3, 0, 7 and 7 of s, so a successful result is always 4 + 2 + 4 = 10
            // characters.
            for (int i = 0; i < SIZE; i++) {
                int i1 = random.nextInt(10);//10之内
                index += i1;
                char c = s.charAt(i1);
                //将每个字符添加到sb中，连成一个新字符串
                stringBuffer.append(c);
            }
        str16Positive = index + substring_time + stringBuffer;
        } catch (Exception exception) {
        }
        return str16Positive;
    }
}
