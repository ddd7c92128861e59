/*
 * Abstract subtype of BaseNetworkReceiver that adds no members or behavior.
 */
package app.network;

public abstract class NetworkChangeReceiver extends BaseNetworkReceiver {
}
