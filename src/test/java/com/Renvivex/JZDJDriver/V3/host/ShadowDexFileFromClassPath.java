package com.Renvivex.JZDJDriver.V3.host;

import dalvik.system.DexFile;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part for ARouter under Robolectric. ARouter.init finds its generated tables by
 * listing the class names in the APK's dex files (ClassUtils: new DexFile(path) or
 * DexFile.loadDex(...), then entries() and close()). Robolectric runs no dex, so here a "dex file"
 * lists the classes of the package com.alibaba.android.arouter.routes found on the test class path
 * (the app's tables and arouter-api's own), and ARouter registers routes, interceptors and
 * providers unchanged. Registered in src/test/resources/robolectric.properties.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFileFromClassPath {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";
    private static List<String> routeClasses;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        return ReflectionHelpers.callConstructor(DexFile.class, ClassParameter.from(String.class, sourcePathName));
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(routeClasses());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> routeClasses() {
        if (routeClasses != null) {
            return routeClasses;
        }
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> places = ShadowDexFileFromClassPath.class.getClassLoader().getResources(ROUTES);
            while (places.hasMoreElements()) {
                URL place = places.nextElement();
                if ("file".equals(place.getProtocol())) {
                    String[] files = new File(place.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        add(names, ROUTES + "/" + file);
                    }
                } else if ("jar".equals(place.getProtocol())) {
                    JarFile jar = ((JarURLConnection) place.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(ROUTES + "/") && entry.indexOf('/', ROUTES.length() + 1) < 0) {
                            add(names, entry);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list " + ROUTES + " on the class path", e);
        }
        return routeClasses = new ArrayList<>(names);
    }

    private static void add(Set<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
