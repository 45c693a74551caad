// Stand-in for the Getui push service (com.igexin.sdk), no network: a notification message
// (the stand-in sends none).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
