/*
 * Holds four fixed tables that map two-letter uppercase postal codes to display names. They are
 * built once when the class is first initialized and shared by every caller. The tables differ
 * only in which entries they carry: a base set, a subset without seven codes, and each of those
 * two with the same two extra codes added. Each keeps its pairs in insertion order, so iterating
 * keys or values yields the same sequence every time, mostly sorted by full name. There are no
 * methods, so callers read the public fields directly.
 */
package app.banking;

import java.util.LinkedHashMap;

import kotlin.Pair;

public final class StateNames {
    /**
     * Base table of 60 entries covering the states, DC, several territories and the military codes
     * AA, AE and AP; the other three tables are defined relative to this one. The reference is
     * final but the map is not read-only, so a put or remove by any caller changes it for every
     * reader.
     */
    public static final LinkedHashMap<String, String> allStateNames;
    /**
     * Same as allStateNames minus AK, AS, GU, HI, MP, PR and VI, which leaves 53 entries; MH and
     * the three military codes stay in.
     */
    public static final LinkedHashMap<String, String> contiguousStateNames;
    /**
     * Same as allStateNames plus FM and PW, giving 62 entries, so it carries FM as well as the
     * Palau entry its name mentions.
     */
    public static final LinkedHashMap<String, String> allStateNamesWithPalau;
    /**
     * Same as contiguousStateNames plus FM and PW, giving 55 entries; equivalently,
     * allStateNamesWithPalau without AK, AS, GU, HI, MP, PR and VI.
     */
    public static final LinkedHashMap<String, String> stateNamesAlternate;

    static {
        // linkedMapOf puts the pairs into a LinkedHashMap in argument order, and iteration returns
        // that order. A repeated key would replace the earlier value but keep the earlier
        // position, so a new entry must be placed where it should appear. Lookups are
        // case-sensitive, so get("al") or any unknown code returns null. AA and AE sit between
        // Utah and Vermont rather than in name order, and their names carry the code as a prefix,
        // as in "AA - Various Armed Forces".
        allStateNames = kotlin.collections.MapsKt.linkedMapOf(new Pair<>("AL", "Alabama"), new Pair<>("AK", "Alaska"), new Pair<>("AS", "American Samoa"), new Pair<>("AZ", "Arizona"), new Pair<>("AR", "Arkansas"), new Pair<>("AP", "Armed Forces Pacific"), new Pair<>("CA", "California"), new Pair<>("CO", "Colorado"), new Pair<>("CT", "Connecticut"), new Pair<>("DE", "Delaware"), new Pair<>("DC", "District of Columbia"), new Pair<>("FL", "Florida"), new Pair<>("GA", "Georgia"), new Pair<>("GU", "Guam"), new Pair<>("HI", "Hawaii"), new Pair<>("ID", "Idaho"), new Pair<>("IL", "Illinois"), new Pair<>("IN", "Indiana"), new Pair<>("IA", "Iowa"), new Pair<>("KS", "Kansas"), new Pair<>("KY", "Kentucky"), new Pair<>("LA", "Louisiana"), new Pair<>("ME", "Maine"), new Pair<>("MH", "Marshall Islands"), new Pair<>("MD", "Maryland"), new Pair<>("MA", "Massachusetts"), new Pair<>("MI", "Michigan"), new Pair<>("MN", "Minnesota"), new Pair<>("MS", "Mississippi"), new Pair<>("MO", "Missouri"), new Pair<>("MT", "Montana"), new Pair<>("NE", "Nebraska"), new Pair<>("NV", "Nevada"), new Pair<>("NH", "New Hampshire"), new Pair<>("NJ", "New Jersey"), new Pair<>("NM", "New Mexico"), new Pair<>("NY", "New York"), new Pair<>("NC", "North Carolina"), new Pair<>("ND", "North Dakota"), new Pair<>("MP", "Northern Mariana Islands"), new Pair<>("OH", "Ohio"), new Pair<>("OK", "Oklahoma"), new Pair<>("OR", "Oregon"), new Pair<>("PA", "Pennsylvania"), new Pair<>("PR", "Puerto Rico"), new Pair<>("RI", "Rhode Island"), new Pair<>("SC", "South Carolina"), new Pair<>("SD", "South Dakota"), new Pair<>("TN", "Tennessee"), new Pair<>("TX", "Texas"), new Pair<>("UT", "Utah"), new Pair<>("AA", "AA - Various Armed Forces"), new Pair<>("AE", "AE - Various Armed Forces"), new Pair<>("VT", "Vermont"), new Pair<>("VA", "Virginia"), new Pair<>("VI", "Virgin Islands"), new Pair<>("WA", "Washington"), new Pair<>("WV", "West Virginia"), new Pair<>("WI", "Wisconsin"), new Pair<>("WY", "Wyoming"));
        // Written as its own literal rather than derived from allStateNames, so an entry added or
        // renamed in one table must be edited in every table that should carry it.
        contiguousStateNames = kotlin.collections.MapsKt.linkedMapOf(new Pair<>("AL", "Alabama"), new Pair<>("AZ", "Arizona"), new Pair<>("AR", "Arkansas"), new Pair<>("AP", "Armed Forces Pacific"), new Pair<>("CA", "California"), new Pair<>("CO", "Colorado"), new Pair<>("CT", "Connecticut"), new Pair<>("DE", "Delaware"), new Pair<>("DC", "District of Columbia"), new Pair<>("FL", "Florida"), new Pair<>("GA", "Georgia"), new Pair<>("ID", "Idaho"), new Pair<>("IL", "Illinois"), new Pair<>("IN", "Indiana"), new Pair<>("IA", "Iowa"), new Pair<>("KS", "Kansas"), new Pair<>("KY", "Kentucky"), new Pair<>("LA", "Louisiana"), new Pair<>("ME", "Maine"), new Pair<>("MH", "Marshall Islands"), new Pair<>("MD", "Maryland"), new Pair<>("MA", "Massachusetts"), new Pair<>("MI", "Michigan"), new Pair<>("MN", "Minnesota"), new Pair<>("MS", "Mississippi"), new Pair<>("MO", "Missouri"), new Pair<>("MT", "Montana"), new Pair<>("NE", "Nebraska"), new Pair<>("NV", "Nevada"), new Pair<>("NH", "New Hampshire"), new Pair<>("NJ", "New Jersey"), new Pair<>("NM", "New Mexico"), new Pair<>("NY", "New York"), new Pair<>("NC", "North Carolina"), new Pair<>("ND", "North Dakota"), new Pair<>("OH", "Ohio"), new Pair<>("OK", "Oklahoma"), new Pair<>("OR", "Oregon"), new Pair<>("PA", "Pennsylvania"), new Pair<>("RI", "Rhode Island"), new Pair<>("SC", "South Carolina"), new Pair<>("SD", "South Dakota"), new Pair<>("TN", "Tennessee"), new Pair<>("TX", "Texas"), new Pair<>("UT", "Utah"), new Pair<>("AA", "AA - Various Armed Forces"), new Pair<>("AE", "AE - Various Armed Forces"), new Pair<>("VT", "Vermont"), new Pair<>("VA", "Virginia"), new Pair<>("WA", "Washington"), new Pair<>("WV", "West Virginia"), new Pair<>("WI", "Wisconsin"), new Pair<>("WY", "Wyoming"));
        // FM sits between DC and FL, in name order, while PW directly follows PR, so iteration
        // lists Puerto Rico before Palau.
        allStateNamesWithPalau = kotlin.collections.MapsKt.linkedMapOf(new Pair<>("AL", "Alabama"), new Pair<>("AK", "Alaska"), new Pair<>("AS", "American Samoa"), new Pair<>("AZ", "Arizona"), new Pair<>("AR", "Arkansas"), new Pair<>("AP", "Armed Forces Pacific"), new Pair<>("CA", "California"), new Pair<>("CO", "Colorado"), new Pair<>("CT", "Connecticut"), new Pair<>("DE", "Delaware"), new Pair<>("DC", "District of Columbia"), new Pair<>("FM", "Federated States of Micronesia"), new Pair<>("FL", "Florida"), new Pair<>("GA", "Georgia"), new Pair<>("GU", "Guam"), new Pair<>("HI", "Hawaii"), new Pair<>("ID", "Idaho"), new Pair<>("IL", "Illinois"), new Pair<>("IN", "Indiana"), new Pair<>("IA", "Iowa"), new Pair<>("KS", "Kansas"), new Pair<>("KY", "Kentucky"), new Pair<>("LA", "Louisiana"), new Pair<>("ME", "Maine"), new Pair<>("MH", "Marshall Islands"), new Pair<>("MD", "Maryland"), new Pair<>("MA", "Massachusetts"), new Pair<>("MI", "Michigan"), new Pair<>("MN", "Minnesota"), new Pair<>("MS", "Mississippi"), new Pair<>("MO", "Missouri"), new Pair<>("MT", "Montana"), new Pair<>("NE", "Nebraska"), new Pair<>("NV", "Nevada"), new Pair<>("NH", "New Hampshire"), new Pair<>("NJ", "New Jersey"), new Pair<>("NM", "New Mexico"), new Pair<>("NY", "New York"), new Pair<>("NC", "North Carolina"), new Pair<>("ND", "North Dakota"), new Pair<>("MP", "Northern Mariana Islands"), new Pair<>("OH", "Ohio"), new Pair<>("OK", "Oklahoma"), new Pair<>("OR", "Oregon"), new Pair<>("PA", "Pennsylvania"), new Pair<>("PR", "Puerto Rico"), new Pair<>("PW", "Palau"), new Pair<>("RI", "Rhode Island"), new Pair<>("SC", "South Carolina"), new Pair<>("SD", "South Dakota"), new Pair<>("TN", "Tennessee"), new Pair<>("TX", "Texas"), new Pair<>("UT", "Utah"), new Pair<>("AA", "AA - Various Armed Forces"), new Pair<>("AE", "AE - Various Armed Forces"), new Pair<>("VT", "Vermont"), new Pair<>("VA", "Virginia"), new Pair<>("VI", "Virgin Islands"), new Pair<>("WA", "Washington"), new Pair<>("WV", "West Virginia"), new Pair<>("WI", "Wisconsin"), new Pair<>("WY", "Wyoming"));
        // With PR absent, PW here follows PA directly, so Palau is listed right after
        // Pennsylvania.
        stateNamesAlternate = kotlin.collections.MapsKt.linkedMapOf(new Pair<>("AL", "Alabama"), new Pair<>("AZ", "Arizona"), new Pair<>("AR", "Arkansas"), new Pair<>("AP", "Armed Forces Pacific"), new Pair<>("CA", "California"), new Pair<>("CO", "Colorado"), new Pair<>("CT", "Connecticut"), new Pair<>("DE", "Delaware"), new Pair<>("DC", "District of Columbia"), new Pair<>("FM", "Federated States of Micronesia"), new Pair<>("FL", "Florida"), new Pair<>("GA", "Georgia"), new Pair<>("ID", "Idaho"), new Pair<>("IL", "Illinois"), new Pair<>("IN", "Indiana"), new Pair<>("IA", "Iowa"), new Pair<>("KS", "Kansas"), new Pair<>("KY", "Kentucky"), new Pair<>("LA", "Louisiana"), new Pair<>("ME", "Maine"), new Pair<>("MH", "Marshall Islands"), new Pair<>("MD", "Maryland"), new Pair<>("MA", "Massachusetts"), new Pair<>("MI", "Michigan"), new Pair<>("MN", "Minnesota"), new Pair<>("MS", "Mississippi"), new Pair<>("MO", "Missouri"), new Pair<>("MT", "Montana"), new Pair<>("NE", "Nebraska"), new Pair<>("NV", "Nevada"), new Pair<>("NH", "New Hampshire"), new Pair<>("NJ", "New Jersey"), new Pair<>("NM", "New Mexico"), new Pair<>("NY", "New York"), new Pair<>("NC", "North Carolina"), new Pair<>("ND", "North Dakota"), new Pair<>("OH", "Ohio"), new Pair<>("OK", "Oklahoma"), new Pair<>("OR", "Oregon"), new Pair<>("PA", "Pennsylvania"), new Pair<>("PW", "Palau"), new Pair<>("RI", "Rhode Island"), new Pair<>("SC", "South Carolina"), new Pair<>("SD", "South Dakota"), new Pair<>("TN", "Tennessee"), new Pair<>("TX", "Texas"), new Pair<>("UT", "Utah"), new Pair<>("AA", "AA - Various Armed Forces"), new Pair<>("AE", "AE - Various Armed Forces"), new Pair<>("VT", "Vermont"), new Pair<>("VA", "Virginia"), new Pair<>("WA", "Washington"), new Pair<>("WV", "West Virginia"), new Pair<>("WI", "Wisconsin"), new Pair<>("WY", "Wyoming"));
    }
}
