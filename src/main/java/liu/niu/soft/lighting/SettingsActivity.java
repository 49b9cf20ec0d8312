package liu.niu.soft.lighting;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The wallpaper's settings, kept in the default SharedPreferences that BgLayer reads. */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
