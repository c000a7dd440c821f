// Stands in for the U8 channel framework's InitResult (handed to onInitResult; no member is read).
package com.u8.sdk;

public class InitResult {
}
