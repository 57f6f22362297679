// Stand-in for UpdateAppUtils (model): behaviour of an update.
package model;

public class UpdateConfig {
    private boolean checkWifi;
    private boolean debug;
    private boolean needCheckMd5;
    private boolean force;
    private boolean alwaysShowDownLoadDialog;
    private int notifyImgRes;

    public UpdateConfig() {
    }

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    /** A forced update cannot be put off: the dialog has no cancel button and stays open. */
    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
