package android.support.v7.app;

/**
 * Stand-in: the obfuscated name of the support library's AppCompatActivity, which holds the code.
 */
public class c extends AppCompatActivity {
}
