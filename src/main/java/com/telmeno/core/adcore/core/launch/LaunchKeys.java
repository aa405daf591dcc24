package com.telmeno.core.adcore.core.launch;

public interface LaunchKeys {
    String keyPrimary = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
    String keySecondary = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
    interface LaunchKeysAlt {
        String keyExtraValue = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    interface LaunchKeyNames {
        String launchKey01 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey02 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey03 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

        String launchKey04 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey05 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey06 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey07 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey08 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey09 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey10 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey11 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

        String launchKey12 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey13 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey14 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey15 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey16 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey17 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey18 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey19 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey20 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey21 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey22 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

        String launchKey23 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey24 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

        String launchKey25 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey26 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        String launchKey27 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

        String launchKey28 = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
