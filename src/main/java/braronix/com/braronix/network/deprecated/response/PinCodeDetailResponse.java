/*
 * Pairs a code string with a PinCodeDetail payload.
 */
package braronix.com.braronix.network.deprecated.response;

import braronix.com.braronix.network.deprecated.bean.PinCodeDetail;

public class PinCodeDetailResponse {
    private String code;

    private PinCodeDetail data;

    public String getCode ()
    {
        return code;
    }

    /**
     * The parameter is named status but is stored in code.
     */
    public void setCode (String status)
    {
        this.code = status;
    }

    public PinCodeDetail getData ()
    {
        return data;
    }

    public void setData (PinCodeDetail data)
    {
        this.data = data;
    }

    /**
     * Labels the code value as status in the output.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [status = "+code+", data = "+data+"]";
    }
}
