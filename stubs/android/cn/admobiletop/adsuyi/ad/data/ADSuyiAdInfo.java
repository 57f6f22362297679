// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): one received ad.
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiAdInfo {

    private boolean released;

    public void release() {
        released = true;
    }

    boolean isReleased() {
        return released;
    }
}
