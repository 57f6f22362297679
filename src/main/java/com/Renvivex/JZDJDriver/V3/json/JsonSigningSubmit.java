/*
 * Holds a signing-submit response made of an int code, a message text and one nested record of the
 * signing. Values move only through setters and getters, and DataBean's toString prints its seven
 * fields as one line of text.
 */
package com.Renvivex.JZDJDriver.V3.json;

public class JsonSigningSubmit {

    private String msg;
    /**
     * Primitive, so it is 0 until setCode runs, and an absent value looks the same as 0.
     */
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String signing_code;
        private String driver_code;
        /**
         * time_stamp and real_amount are ints, so they default to 0 and are limited to the signed
         * 32-bit range, while amount and day_num are Strings. Nothing here converts between amount
         * and real_amount or checks that they agree.
         */
        private int time_stamp;
        private String day_num;
        private String amount;
        private int real_amount;
        private String source;

        /**
         * Strings print in single quotes and ints print bare, so amount "5" with real_amount 5
         * shows as amount='5', real_amount=5. Unset Strings show as 'null'.
         */
        @Override
        public String toString() {
            return "{" +
                    "signing_code='" + signing_code + '\'' +
                    ", driver_code='" + driver_code + '\'' +
                    ", time_stamp=" + time_stamp +
                    ", day_num='" + day_num + '\'' +
                    ", amount='" + amount + '\'' +
                    ", real_amount=" + real_amount +
                    ", source='" + source + '\'' +
                    '}';
        }

        public String getSigning_code() {
            return signing_code;
        }

        public void setSigning_code(String signing_code) {
            this.signing_code = signing_code;
        }

        public String getDriver_code() {
            return driver_code;
        }

        public void setDriver_code(String driver_code) {
            this.driver_code = driver_code;
        }

        public int getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(int time_stamp) {
            this.time_stamp = time_stamp;
        }

        public String getDay_num() {
            return day_num;
        }

        public void setDay_num(String day_num) {
            this.day_num = day_num;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(int real_amount) {
            this.real_amount = real_amount;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
