// Stand-in for the FBRocket Facebook library's session: a posted status is kept here, not sent.
package net.xeomax.FBRocket;

public class Facebook {
	private String status;

	/**
	 * Never throws here, since nothing reaches a server.
	 */
	public boolean setStatus(String status) throws ServerErrorException {
		this.status = status;
		return true;
	}

	public String getStatus() {
		return status;
	}
}
