/*
 * Checks the typed email and password when the sign-in button is clicked and stops with an error
 * on the field if either is blank. Otherwise it starts an asynchronous sign-in whose callback
 * picks one of three outcomes: a failure toast, a reminder to verify, or moving on. onCreate has
 * to run before any click, because it fills the four fields that userLogin and the callback read.
 */
package com.wellavel.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wellavel.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-in screen. It signs in through FirebaseAuth with email and password, and a user whose email
 * is verified goes on to HomePageActivity.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in onCreate. The completion callback uses it again to read the current user after a
     * successful sign-in.
     */
    private FirebaseAuth firebaseAuth;
    private EditText editTextEmail;
    private EditText editTextPassword;
    private Button buttonSignin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        firebaseAuth = FirebaseAuth.getInstance();

        editTextEmail = findViewById(R.id.email);
        editTextPassword = findViewById(R.id.password);
        buttonSignin = findViewById(R.id.buttonSignin);

        buttonSignin.setOnClickListener(this);
    }

    /**
     * Email is checked before password, so when both are empty only the email field shows an
     * error. Both values are trimmed, so a password made only of spaces counts as empty, and
     * spaces around a password are never sent.
     */
    private void userLogin() {
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();

        // An empty field is marked and nothing is sent.
        if (TextUtils.isEmpty(email)) {
            editTextEmail.setError("Enter Email");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            editTextPassword.setError("Enter Password");
            return;
        }

        // Passing this activity as the listener's owner ties the callback to the activity's
        // lifecycle, so the Tasks API drops it once the activity stops.
        firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // A failed task shows its exception message after a fixed prefix, for
                        // example "Login failed: " followed by the text the sign-in service gave.
                        if (!task.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), "Login failed: " + task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        } else if (firebaseAuth.getCurrentUser().isEmailVerified()) {
                            // Finishing first keeps the login screen off the back stack.
                            finish();
                            startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
                        } else {
                            // A successful sign-in with an unverified email keeps this screen
                            // open, so the user can try again after verifying.
                            Toast.makeText(getApplicationContext(), "Please verify your email first", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The view is compared by identity, so only the button registered in onCreate starts a
        // login.
        if (view == buttonSignin) {
            userLogin();
        }
    }
}
