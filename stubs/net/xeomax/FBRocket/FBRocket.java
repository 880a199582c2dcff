// Stand-in for the FBRocket Facebook library: no session is saved and sign-in succeeds at once.
package net.xeomax.FBRocket;

import android.app.Activity;
import android.widget.Toast;

public class FBRocket {
	private final Activity activity;
	public final String appName;
	public final String apiKey;

	/** The activity is the one that gets the login callbacks, so it implements LoginListener. */
	public FBRocket(Activity activity, String appName, String apiKey) {
		this.activity = activity;
		this.appName = appName;
		this.apiKey = apiKey;
	}

	public boolean existsSavedFacebook() {
		return false;
	}

	/**
	 * Never calls onLoginFail; success is reported synchronously.
	 */
	public void loadFacebook() {
		((LoginListener) activity).onLoginSuccess(new Facebook());
	}

	/** Shows the given login layout, then signs in. */
	public void login(int layout) {
		activity.setContentView(layout);
		loadFacebook();
	}

	public void displayToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
