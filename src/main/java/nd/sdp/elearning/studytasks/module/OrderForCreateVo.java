/*
 * Holds the fields of an order to create; Jackson maps the JSON keys pay_source, unit_id and
 * context_id onto the private fields, and the class is Serializable.
 */
package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class OrderForCreateVo implements Serializable {

    public OrderForCreateVo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * When pay_source is absent, the int stays at its default of 0.
     */
    @JsonProperty("pay_source")
    private int paySource;

    // 单品订单需要具体课程/班级
    @JsonProperty("unit_id")
    private String unitId;


    /**
     * Jackson reads and writes this field under the context_id key; its getter and setter do
     * nothing else.
     */
    @JsonProperty("context_id")
    private String contextId;

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }
}
