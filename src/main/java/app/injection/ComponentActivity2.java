package app.injection;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity under the Hilt activity bases.
 */
public abstract class ComponentActivity2 extends AppCompatActivity {
}
