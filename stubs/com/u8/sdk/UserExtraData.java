// Stands in for the U8 channel framework's UserExtraData (taken by submitGameData; no member is
// read).
package com.u8.sdk;

public class UserExtraData {
}
