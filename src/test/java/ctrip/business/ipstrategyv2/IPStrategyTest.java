package ctrip.business.ipstrategyv2;

import static org.junit.Assert.assertEquals;

import ctrip.business.comm.TaskFailEnum;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SOTP strategy's server choice: it follows the weights the task results leave on the pool's addresses. */
@RunWith(RobolectricTestRunner.class)
public class IPStrategyTest {

    @Test
    public void aFailedAddressLosesToTheOtherUntilATaskSucceedsOnIt() {
        IPWeightManager.getInstance().init(Arrays.asList("gw-a.test", "gw-b.test"));
        IPStrategyDispatcher.ServerIPStrategy strategy = IPStrategyDispatcher.getDefaultServerIPStrategy();

        strategy.reportTaskResult("gw-a.test", 443, TaskFailEnum.CONNECTION_FAIL);
        assertEquals("gw-b.test", strategy.getIPForTask(null, "sotp"));
        assertEquals("server_iplist", strategy.getIpFrom());

        // a success lifts a failed address above the untried one (105 against 100)
        strategy.reportTaskResult("gw-a.test", 443, TaskFailEnum.NO_FAIL);
        assertEquals("gw-a.test", strategy.getIPForTask(null, "sotp"));
    }
}
