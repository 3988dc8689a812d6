// Stand-in for Google Play Billing's BillingClient (not served by any registry here).
package com.android.billingclient.api;

/** Only declared as a field by the app; it has no members and nothing marks a user paid. */
public class BillingClient {
}
