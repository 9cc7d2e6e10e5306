/*
 * Declares a repository bean that inherits the facade's back-end access but adds no operations.
 */
package cn.com.qj.bff.service.upm;

import org.springframework.stereotype.Repository;

import cn.com.qj.bff.common.send.SupperFacade;

@Repository
public class UpmUpointsService extends SupperFacade {
}
