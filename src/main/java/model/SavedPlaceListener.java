/*
 * Callback that receives the saved-address list together with the chosen position in that list.
 */
package model;

import java.util.ArrayList;

public interface SavedPlaceListener {
    void onSavedPlaceClick(ArrayList<SavedAddress>listSavedAddress,  int pos);
}
