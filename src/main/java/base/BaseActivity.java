/*
 * An empty FragmentActivity subclass that adds no behaviour of its own.
 */
package base;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
