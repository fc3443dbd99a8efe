package client;

import java.util.Map;

public interface BlockMapper
{
    Map map(Config config);
}
