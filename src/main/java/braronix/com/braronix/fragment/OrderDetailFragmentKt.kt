package braronix.com.braronix.fragment
