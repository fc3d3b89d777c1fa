// Stand-in for the paid subscription service behind contributor tiers: it always answers unpaid.
package example.support;

import java.util.UUID;

public class SubscriptionService {
	/** The player's paid tier: 0, unpaid, for everyone. */
	public static int getTier(UUID player) {
		return 0;
	}
}
