// Stand-in for UpdateAppUtils (model): look of the update dialog.
package model;

public class UiConfig {
    private String uiType = "SIMPLE";

    public UiConfig() {
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
