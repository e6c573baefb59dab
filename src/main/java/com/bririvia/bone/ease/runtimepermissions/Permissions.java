package com.bririvia.bone.ease.runtimepermissions;

/**
 * Result for one permission, which can be granted, denied, or absent from the manifest.
 */
enum Permissions {
    /**
     * Permission is granted.
     */
    GRANTED,
    /**
     * Permission is denied.
     */
    DENIED,
    /**
     * Permission not found in <code>AndroidManifest.xml</code>.
     */
    NOT_FOUND
}
