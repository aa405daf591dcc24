/*
 * Unchecked Error with a message; catch (Exception) blocks do not catch it.
 */
package com.telmeno.core.debug.check;

/**
 * 广告模块版本过低时抛出，让问题在调试阶段暴露
 */
class VersionAccessError extends Error {

    VersionAccessError(String message) {
        super(message);
    }
}
