// Stand-in for the Play services API-call tracker (zaad, not served): the pending task sources of a client,
// each with its "write" flag.
package common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ApiResult {
    public final Map resultMap = Collections.synchronizedMap(new HashMap());
}
