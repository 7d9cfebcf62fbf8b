/*
 * Holds the pay-confirm event name and a static table from task period codes to string resource
 * ids, filled once when the class loads.
 */
package nd.sdp.elearning.studytasks.constant;

import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.elearning.studytasks.R;

@SuppressWarnings("ALL")
public class Constant {
    public static final String EL_PAYCT_EVENT_PAY_CONFIRM = "payct_event_pay_confirm";

    /**
     * Keyed by period code: 1 once, 2 daily, 3 workday, 4 weekly; looking up any other code, such
     * as 5, returns null.
     */
    public static final Map<Integer, Integer> TASK_PERIOD = new HashMap<>();

    static {
        TASK_PERIOD.put(1, R.string.el_task_period_once);
        TASK_PERIOD.put(2, R.string.el_task_period_daily);
        TASK_PERIOD.put(4, R.string.el_task_period_weekly);
        TASK_PERIOD.put(3, R.string.el_task_period_workday);
    }

    public Constant() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
