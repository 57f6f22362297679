package com.Renvivex.JZDJDriver.V3.json;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of labelLists: the reasons a driver can give for closing the account.
 */
public class JsonDriverOutReason {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<LabelDTO> label;

        public List<LabelDTO> getLabel() {
            return label;
        }

        public static class LabelDTO {
            private String label;
            @SerializedName("label_code")
            private String labelCode;
            /**
             * Set on the screen when the driver picks the reason; not part of the reply.
             */
            private boolean isChoose;

            public String getLabel() {
                return label;
            }

            public String getLabelCode() {
                return labelCode;
            }

            public boolean getIsChoose() {
                return isChoose;
            }

            public void setIsChoose(boolean isChoose) {
                this.isChoose = isChoose;
            }
        }
    }
}
