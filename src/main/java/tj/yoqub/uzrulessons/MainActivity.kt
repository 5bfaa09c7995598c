package tj.yoqub.uzrulessons

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.NotificationPrefsListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import tj.yoqub.PhraseCatsFragment
import tj.yoqub.ProverbsFragment

/** The start screen: bottom navigation over lessons, tests, phrases and proverbs. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnItemSelectedListener { item ->
            show(
                when (item.itemId) {
                    R.id.nav_tests -> TestsFragment()
                    R.id.nav_phrases -> PhraseCatsFragment()
                    R.id.nav_proverbs -> ProverbsFragment()
                    else -> HomeFragment()
                }
            )
            true
        }
        if (savedInstanceState == null) show(HomeFragment())

        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val listener = NotificationPrefsListener(prefs)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerForActivityResult(ActivityResultContracts.RequestPermission(), listener)
                .launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(listener)
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
