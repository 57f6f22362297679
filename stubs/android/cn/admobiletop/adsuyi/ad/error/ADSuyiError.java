// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): an ad error with code and message.
package cn.admobiletop.adsuyi.ad.error;

public class ADSuyiError {

    /** Code of the stand-in's own failure. */
    public static final int NO_POS_ID = -1;

    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{code=" + code + ", error='" + error + "'}";
    }
}
