/*
 * Holds a scene's identifiers and platform name in public fields, and each field also has a getter
 * that copies it into a local and returns it. Apart from a timing check that prints only past a
 * fixed threshold, the getters add nothing, so reading a field directly gives the same value. The
 * class implements Serializable with no custom hooks, so default Java serialization writes all six
 * fields.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

public class SceneConfig implements Serializable{
    public String id;
    public String sceneId;
    public String adId;
    public String adInsertId;
    public String placeId;
    public String platformName;

    /**
     * Returns id as stored, which is a different field from sceneId; it can be null because
     * nothing assigns a default.
     */
    public String getId() {
        long currentTimeMillis = System.currentTimeMillis();
        final String id1 = this.id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id1;
    }

    /**
     * Returns sceneId unchanged; no getter checks or converts any field.
     */
    public String getSceneId() {
        long currentTimeMillis = System.currentTimeMillis();
        final String sceneId1 = sceneId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneId1;
    }

    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        final String adId1 = adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId1;
    }

    /**
     * Returns adInsertId as stored, null included, and it is independent of adId.
     */
    public String getAdInsertId() {
        long currentTimeMillis = System.currentTimeMillis();
        final String adInsertId1 = adInsertId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInsertId1;
    }

    public String getPlaceId() {
        long currentTimeMillis = System.currentTimeMillis();
        final String placeId1 = placeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placeId1;
    }

    /**
     * Returns the platform name string as stored, without checking it against the ContentPlatform
     * values.
     */
    public String getPlatformName() {
        long currentTimeMillis = System.currentTimeMillis();
        final String platformName1 = platformName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformName1;
    }
}
