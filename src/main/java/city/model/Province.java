/*
 * Province data holder with a code, a name and its District list, which starts out empty.
 */
package city.model;

import java.util.ArrayList;
import java.util.List;

public class Province {
    
    public List<District> districts = new ArrayList<District>();
    
    public String code;
    public String name;

}
