package login;

import java.io.Serializable;

public class LoginParams implements Serializable {
}
