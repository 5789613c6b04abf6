/*
 * Returns fixed values: zero codes, transfer type -1, and a null server address.
 */
package app.media.config;

public class TransferInfo
{
	public long getErrorCode(){return 0L;}
	public int getTransferType(){return -1;}
	public long isSimulators(){return 0L;}
	public String getRealServerAddr(){return null;}
}
