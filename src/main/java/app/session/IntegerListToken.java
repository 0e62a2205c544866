/*
 * Gives Gson the generic type List<Integer> for parsing stored id lists.
 */
package app.session;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IntegerListToken extends TypeToken<List<Integer>> {

}
