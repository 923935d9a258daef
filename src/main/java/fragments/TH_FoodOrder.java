package fragments;

import androidx.fragment.app.Fragment;

public class TH_FoodOrder extends Fragment {
    public static boolean locChange;

    public interface MyListener {
        void onAction(String value);
    }
}
