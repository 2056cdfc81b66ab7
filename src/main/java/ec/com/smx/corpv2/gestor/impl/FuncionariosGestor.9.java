package ec.com.smx.corpv2.gestor.impl;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.id.AreaSublugarTrabajoID;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.CorporativoBaseRevisionID;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioEstablecimientoID;
import ec.com.smx.corpv2.dto.id.FuncionarioGrupoTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.persistencia.dao.FuncionarioDAO;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.collections.CollectionUtils;

/**
 * Service for employee links to work areas, sublocations, establishments and profiles. Queries go
 * through FuncionarioDAO and generic persistence goes through DataGestor.
 */
public class FuncionariosGestor implements IFuncionariosGestor {
    private FuncionarioDAO funcionarioDAO;
    private DataGestor dataGestor;

    /**
     * Links an employee to a work area sublocation given by reference codes. It ensures the
     * employee also has an active link to the parent work area.
     */
    private void crearSublugarTrabajo(FuncionarioDTO funcionarioDTO, FuncionarioAreaSublugarTrabajoDTO funcionarioAreaSublugarTrabajoDTO) throws DAOException {
        try {
            // The work area is looked up excluding the sublocation type; the sublocation itself must be of that type.
            Integer codigoAreaTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(
                    funcionarioDTO.getId().getCodigoCompania(),
                    funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaAreaTrabajo(),
                    CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, true);

            Integer codigoAreaSublugarTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(
                    funcionarioDTO.getId().getCodigoCompania(),
                    funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaSublugarTrabajo(),
                    CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, false);

            AreaSublugarTrabajoDTO areaSublugarTrabajoDTO = new AreaSublugarTrabajoDTO();
            areaSublugarTrabajoDTO.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
            areaSublugarTrabajoDTO.getId().setCodigoAreaSublugarTrabajo(codigoAreaSublugarTrabajo);
            areaSublugarTrabajoDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
            // The lookup uses the full composite key (company, work area, sublocation). A null
            // result means that work area and sublocation are not linked, which is reported below.
            areaSublugarTrabajoDTO = (AreaSublugarTrabajoDTO) this.dataGestor.findUnique(areaSublugarTrabajoDTO);

            if (areaSublugarTrabajoDTO == null) {
                throw new CorporativoException("No existe el sublugar de trabajo para el area de trabajo con el codigo referencia " + funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaAreaTrabajo() + ", y codigo referencia del sublugar de referencia " + funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaSublugarTrabajo());
            }

            funcionarioAreaSublugarTrabajoDTO.setCodigoAreaSublugarTrabajo(areaSublugarTrabajoDTO.getId().getCodigoAreaSublugarTrabajo());
            funcionarioAreaSublugarTrabajoDTO.getId().setCompanyId(funcionarioDTO.getId().getCodigoCompania());
            funcionarioAreaSublugarTrabajoDTO.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
            funcionarioAreaSublugarTrabajoDTO.setCodigoAreaTrabajo(areaSublugarTrabajoDTO.getId().getCodigoAreaTrabajo());
            funcionarioAreaSublugarTrabajoDTO.setEstado(true);
            funcionarioAreaSublugarTrabajoDTO.setUserId(funcionarioDTO.getUserId());
            // The revision id comes from a database sequence in the corporate schema, whose name
            // is read from the message bundle. Each call consumes one value, even when a later
            // step fails.
            Long revisionId = this.dataGestor.findNextSequenceValue(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo"), "SSPCOSECFUNARESUBLUGTRA", null);
            funcionarioAreaSublugarTrabajoDTO.getId().setRevisionId(revisionId);
            // A null end revision date leaves this revision open.
            funcionarioAreaSublugarTrabajoDTO.setEndRevisionDate(null);

            FuncionarioAreaTrabajoDTO funcionarioAreaTrabajo = new FuncionarioAreaTrabajoDTO();
            funcionarioAreaTrabajo.getId().setCodigoAreaTrabajo(funcionarioAreaSublugarTrabajoDTO.getCodigoAreaTrabajo());
            funcionarioAreaTrabajo.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
            funcionarioAreaTrabajo.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());

            FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoEncontrada = (FuncionarioAreaTrabajoDTO) this.dataGestor.findUnique(funcionarioAreaTrabajo);

            // This is computed before the branch so that both a new link and a reactivated one are
            // marked default exactly when this area equals the employee's own work area.
            Boolean esAreaTrabajoPorDefecto = Boolean.valueOf(funcionarioAreaTrabajo.getId().getCodigoAreaTrabajo().equals(funcionarioDTO.getCodigoAreaTrabajo()));

            if (funcionarioAreaTrabajoEncontrada == null) {
                funcionarioAreaTrabajo.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                funcionarioAreaTrabajo.setUserId(funcionarioDTO.getUserId());
                funcionarioAreaTrabajo.setEsPorDefecto(esAreaTrabajoPorDefecto);
                this.dataGestor.create(funcionarioAreaTrabajo);
            } else if (funcionarioAreaTrabajoEncontrada.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) {
                funcionarioAreaTrabajoEncontrada.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                funcionarioAreaTrabajoEncontrada.setUserId(funcionarioDTO.getUserId());
                funcionarioAreaTrabajoEncontrada.setEsPorDefecto(esAreaTrabajoPorDefecto);
                this.dataGestor.update(funcionarioAreaTrabajoEncontrada);
            }

            // The sublocation row is written last, after the employee's link to the parent work
            // area exists or has been reactivated.
            this.dataGestor.create(funcionarioAreaSublugarTrabajoDTO);
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Resolves a reference code to the single active work area code of the company, filtered by
     * work area type (or by its negation).
     */
    private Integer findCodigoAreaTrabajoPorCodigoReferencia(Integer codigoCompania, Integer codigoReferencia, String tipoAreaTrabajoValor, Boolean negarTipoAreaTrabajo) throws CorporativoException {
        AreaTrabajoDTO areaTrabajo = new AreaTrabajoDTO();
        areaTrabajo.getId().setCodigoCompania(codigoCompania);
        areaTrabajo.setCodigoReferencia(codigoReferencia);
        areaTrabajo.setTipoAreaTrabajoValor(tipoAreaTrabajoValor);
        areaTrabajo.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
        areaTrabajo.setTipoAreaTrabajoTIC(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
        // The negation flag is passed straight into the type criterion, so one lookup serves both
        // calls. With true it finds the parent work area outside the sublocation type, and with
        // false it finds the sublocation of that type.
        CriteriaSearchParameter<String> criteriaParameter = new CriteriaSearchParameter("tipoAreaTrabajoValor", ComparatorTypeEnum.EQUAL_COMPARATOR, negarTipoAreaTrabajo, new String[]{tipoAreaTrabajoValor});
        areaTrabajo.setCriteriaSearch(new CriteriaSearch());
        areaTrabajo.getCriteriaSearch().addCriteriaSearchParameter(criteriaParameter);
        // Only the id column is read, so the result is a collection of work area codes, not full
        // rows.
        Collection<Integer> codigosAreaTrabajo = this.dataGestor.findFieldValue(areaTrabajo, "id.codigoAreaTrabajo", Boolean.valueOf(false));
        // Exactly one active match is required. Zero matches and several matches both throw, so a
        // reference code repeated within a company and type blocks the operation instead of
        // picking one.
        if (CollectionUtils.isEmpty(codigosAreaTrabajo)) {
            throw new CorporativoException("No existe el area de trabajo con el codigo de referencia " + areaTrabajo.getCodigoReferencia() + " del tipo " + tipoAreaTrabajoValor);
        }
        if (codigosAreaTrabajo.size() > 1) {
            throw new CorporativoException("Existe mas de una area de trabajo con el codigo de referencia " + areaTrabajo.getCodigoReferencia() + " del tipo " + tipoAreaTrabajoValor);
        }
        return codigosAreaTrabajo.iterator().next();
    }

    @Override
    public void crearFuncionarioEstablecimiento(String userId, FuncionarioID funcionarioID, Collection<Integer> establecimientos) throws CorporativoException {
        Collection<FuncionarioEstablecimientoDTO> collectionFuncionarioEstablecimiento = new ArrayList<>();
        try {
            // A null or empty collection writes nothing and raises no error. A repeated
            // establishment code yields two rows with the same key in one batch.
            if (CollectionUtils.isNotEmpty(establecimientos)) {
                collectionFuncionarioEstablecimiento = new ArrayList<>();
                for (Integer codigoEstablecimiento : establecimientos) {
                    FuncionarioEstablecimientoDTO funcionarioEstablecimientoDTO = new FuncionarioEstablecimientoDTO();
                    funcionarioEstablecimientoDTO.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
                    funcionarioEstablecimientoDTO.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
                    funcionarioEstablecimientoDTO.getId().setCodigoEstablecimiento(codigoEstablecimiento);
                    funcionarioEstablecimientoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                    funcionarioEstablecimientoDTO.setUserId(userId);
                    collectionFuncionarioEstablecimiento.add(funcionarioEstablecimientoDTO);
                }
                // All rows are saved in a single createAll call once the whole list is built.
                this.dataGestor.createAll(collectionFuncionarioEstablecimiento);
            }
        } catch (Exception ex) {
            throw new CorporativoException("Error al guardar UsuarioFuncionario: {}", ex);
        }
    }

    @Override
    public void actualizarEstadoFuncionarioEstablecimientos(String codigoFuncionario, Integer codigoCompania, String estadoFunEst, String usuarioSesionId) throws CorporativoException {
        try {
            this.funcionarioDAO.actualizarEstadoFuncionarioEstablecimientos(codigoFuncionario, codigoCompania, estadoFunEst, usuarioSesionId);
        } catch (Exception e) {
            throw new CorporativoException("Error al actualizar el estado del funcionario establecimiento: ", e);
        }
    }

    @Override
    public void actualizarEstadoFuncionarioPorUsuario(String codigoFuncionario, String usuarioFuncionario, Integer codigoCompania, String usuarioSesionId, String estadoFuncionario) throws CorporativoException {
        try {
            this.funcionarioDAO.actualizarEstadoFuncionarioPorUsuario(codigoFuncionario, usuarioFuncionario, codigoCompania, usuarioSesionId, estadoFuncionario);
        } catch (Exception e) {
            throw new CorporativoException("Error al actualizar el estado de funcionario por Usuario, ", e);
        }
    }

    @Override
    public void asignarFuncionarioPerfil(Integer codigoCompania, String codigoFuncionario, String userId, String codigoPerfil) throws CorporativoException {
        FuncionarioPerfilDTO fatpBuscarEditar = new FuncionarioPerfilDTO();
        FuncionarioPerfilDTO fatpCrear = new FuncionarioPerfilDTO();

        FuncionarioPerfilDTO fatpPorDefecto = new FuncionarioPerfilDTO();
        Collection<FuncionarioPerfilDTO> fatpPorDefectoLst = new ArrayList<>();

        Boolean valorPorDefecto = true;
        try {
            ArrayList<Object> campos = new ArrayList<>();
            campos.add(codigoCompania);
            campos.add(codigoFuncionario);
            campos.add(userId);
            campos.add(codigoPerfil);

            Boolean hayNulos = false;
            for (Object o : campos) {
                if (o == null) {
                    hayNulos = true;
                    break;
                }
            }
            // All four arguments are required. This exception is raised inside the try, so the
            // generic catch logs it and rethrows it as CorporativoException.
            if (hayNulos) {
                throw new IllegalArgumentException("El código de companía, el códigodigo área de trabajo, el código de funcionario, el código del usuario y el código del perfil son requeridos para establecer la relación entre funcionario, área de trabajo y perfil .");
            }

            fatpPorDefecto.getId().setCodigoCompania(codigoCompania);
            fatpPorDefecto.getId().setCodigoFuncionario(codigoFuncionario);
            fatpPorDefecto.setEsPerfilPorDefecto(true);
            fatpPorDefectoLst = this.dataGestor.findObjects(fatpPorDefecto);

            fatpBuscarEditar.getId().setCodigoCompania(codigoCompania);
            fatpBuscarEditar.getId().setCodigoFuncionario(codigoFuncionario);
            fatpBuscarEditar.getId().setCodigoPerfil(codigoPerfil);

            // The search probe, with its key already set, is kept as the row to create. findUnique
            // returns a separate object, or null when the profile is not yet assigned.
            fatpCrear = fatpBuscarEditar;
            fatpBuscarEditar = (FuncionarioPerfilDTO) this.dataGestor.findUnique(fatpBuscarEditar);

            // An employee with no default profile yet gets this profile as default. Otherwise the
            // assigned profile is stored as non-default.
            if (fatpPorDefectoLst.size() > 0) {
                valorPorDefecto = false;
            }

            // The assignment is an upsert: a missing row is created, and an existing one (even
            // inactive) is reactivated with the new user and default flag.
            if (fatpBuscarEditar == null) {
                fatpCrear.setUserId(userId);
                fatpCrear.setEsPerfilPorDefecto(valorPorDefecto);
                fatpCrear.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                this.dataGestor.create(fatpCrear);
            } else {
                fatpBuscarEditar.setUserId(userId);
                fatpBuscarEditar.setEsPerfilPorDefecto(valorPorDefecto);
                fatpBuscarEditar.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                this.dataGestor.update(fatpBuscarEditar);
            }
        } catch (CorporativoException e) {
            CorporativoLogger.LOG.error("ERROR: al intentar relacionar el funcionario, el area de trabajo y el perfil." + e);
            throw new CorporativoException(e);
        } catch (Exception e) {
            CorporativoLogger.LOG.error("ERROR: al intentar relacionar el funcionario, el area de trabajo y el perfil." + e);
            throw new CorporativoException(e);
        }
    }

    @Override
    public Boolean findTieneAccesoFuncionarioAreaTrabajo(FuncionarioID funcionarioID, AreaTrabajoID areaTrabajoID) {
        return this.funcionarioDAO.findTieneAccesoFuncionarioAreaTrabajo(funcionarioID, areaTrabajoID);
    }

    @Override
    public FuncionarioDTO loginFuncionario(String login, String password, String tipoUsuario) {
        FuncionarioDTO funcionarioDTO = this.funcionarioDAO.loginFuncionario(login, password, tipoUsuario);
        // The method never returns null. An unknown login, a wrong password or a wrong user type
        // all surface as this exception.
        if (funcionarioDTO == null) {
            throw new CorporativoException("El login o password no es válido");
        }
        return funcionarioDTO;
    }

    @Override
    public Set<String> findIdComponentesFuncionario(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionID) {
        Collection<String> accessItemComponentFunctions = this.funcionarioDAO.findIdComponentesFuncionario(vistaFuncionarioPerfilOpcionID);
        // The result is never null, and duplicate component ids from the query are collapsed by
        // the set.
        Set<String> accessItemComponentFunctionsSet = new HashSet<>();
        if (CollectionUtils.isNotEmpty(accessItemComponentFunctions)) {
            accessItemComponentFunctionsSet.addAll(accessItemComponentFunctions);
        }
        return accessItemComponentFunctionsSet;
    }

    public Collection<DivisionGeoPoliticaDTO> findCiudadesFuncionarioPorZonas(String codigoZona, FuncionarioID funcionarioID) throws CorporativoException {
        FuncionarioGrupoTrabajoDTO funcionarioGrupoTrabajo = new FuncionarioGrupoTrabajoDTO();
        funcionarioGrupoTrabajo.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
        funcionarioGrupoTrabajo.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
        GrupoTrabajoDTO grupoTrabajoDTO = new GrupoTrabajoDTO();
        grupoTrabajoDTO.setGrupoZonas(new ArrayList<>(1));
        funcionarioGrupoTrabajo.setGrupoTrabajoDTO(grupoTrabajoDTO);
        return null;
    }
}
