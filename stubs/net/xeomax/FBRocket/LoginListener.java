// Stand-in for the FBRocket Facebook library's login callbacks.
package net.xeomax.FBRocket;

public interface LoginListener {
	void onLoginSuccess(Facebook facebook);

	void onLoginFail();
}
