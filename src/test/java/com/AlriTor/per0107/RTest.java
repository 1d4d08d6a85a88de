/*
 * Packages the app's manifest and resources with aapt, then checks that each constant in R's
 * nested classes appears in aapt's resource dump with matching entry number, type and name.
 */
package com.AlriTor.per0107;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {

    @Test
    public void everyConstantNamesAShippedResource() throws Exception {
        // Packaging must exit with code 0 before the dump can be read.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", "target/per0107.ap_").inheritIO().start().waitFor());
        Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/per0107.ap_").start();
        String dump = new String(aapt.getInputStream().readAllBytes());
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style resource names contain dots that appear as underscores in the field names,
                // so Foo_Bar is looked up as Foo.Bar.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // aapt gives type 1 to attr, so only entry numbers can match R's
                String entry = String.format("%04x com.AlriTor.per0107:%s/%s:",
                        field.getInt(null) & 0xffff, type.getSimpleName(), name);
                // A string field holding 0x7f040002 is expected as "0002
                // com.AlriTor.per0107:string/<name>:".
                assertTrue("missing " + entry, dump.contains(entry));
            }
        }
    }
}
