// Stands in for the U8 channel framework's UToken (handed to onAuthResult; no member is read).
package com.u8.sdk.verify;

public class UToken {
}
