// Stand-in for the ADSuyi ads SDK (cn.admobiletop.adsuyi): the app's own device-info source.
package cn.admobiletop.adsuyi.config;

public abstract class CustomDeviceInfoController {
}
